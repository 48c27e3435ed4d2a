/*
 * Declares the callbacks through which the home screen's parts report state; TabNavigator calls
 * the head and content ones.
 */
package unnamed;

/**
 * What the home screen shows, as its parts report it.
 */
public interface HomeContract {

    /** Implemented by the home screen. */
    interface Callback {

        void onContentStateChanged(boolean visible);

        void onHeadStateChanged(boolean visible);

        void onProgressChanged(long progress);

        void onShellCountChanged(int shellCount);
    }
}
