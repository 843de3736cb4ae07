package app.zalletix.sdk.IM;

public class ContactInfo {
}
