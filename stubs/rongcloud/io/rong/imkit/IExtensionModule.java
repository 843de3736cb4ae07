// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.IExtensionModule): a module of the chat input
// area, registered with RongExtensionManager. The app uses it as a type only.
package io.rong.imkit;

public interface IExtensionModule {
}
