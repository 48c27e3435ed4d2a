/*
 * Immutable holder for one package name, the key used to kill, list and show an app.
 */
package unnamed;

/**
 * An app to boost, by its package name.
 */
public class BoostApp {

    private final String packageName;

    public BoostApp(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
