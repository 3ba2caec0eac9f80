/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.mvp;

/** A message from a presenter to its view; the project's views only receive it. */
public final class Message {
}
