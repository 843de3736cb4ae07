package app.zalletix.sdk.rongyun.plugin;

import io.rong.imkit.IExtensionModule;

/**
 * The chat input's extension module: registered in place of the kit's default module, so the
 * conversation screen offers the app's input (text and the app's own message cards) rather than
 * the kit's default plugins.
 */
public class CustomExtensionModule implements IExtensionModule {
}
