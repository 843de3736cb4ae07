// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.DefaultExtensionModule): the kit's own input
// module, registered by RongIM.init; apps replace it with theirs.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
