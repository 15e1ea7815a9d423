/*
 * A process-wide static that the pages read and write without locking.
 */
package app.ads.view;

/**
 * True while an exit page is set up and not yet started.
 */
class ExitFlag {
    static boolean active;
}
