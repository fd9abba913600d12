// Stand-in for the skin-support library (skin.support), not the real one.
package skin.support.widget;

/** A view that re-reads its skinnable resources in applySkin(). */
public interface SkinCompatSupportable {
    void applySkin();
}
