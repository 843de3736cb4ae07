package app.zalletix.model.event;

public class ImmersionEvent {
}
