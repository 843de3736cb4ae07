package app.zalletix.sdk.udesk;

public enum LdyUdeskProDetatl {
}
