// Stands in for the BlurView library (eightbitlab.com.blurview, the fork this app used), which no registry here serves.
// Blur here is a down- and up-scale of the bitmap; BlurView itself only paints its overlay colour over its children.
package eightbitlab.com.blurview;

public class RenderEffectBlur extends RenderScriptBlur {
    public RenderEffectBlur() {
        super(null);
    }
}
