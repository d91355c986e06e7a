/**
 * Pulls in java.desktop so the module's Swing and AWT window classes resolve.
 */
module zalneNix {
    requires java.desktop;
}
