// Stand-in for the skin-support library (skin.support), not the real one.
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object o);
}
