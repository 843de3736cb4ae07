package app.zalletix.model.event;

public class ExitLoginEvent {
}
