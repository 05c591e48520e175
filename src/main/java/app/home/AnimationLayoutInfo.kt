package app.home

/** Where the home logo goes (DeferredTask kind 1): centred in a container this wide, then shifted by offset. */
class AnimationLayoutInfo(val containerWidth: Int, val offset: Int)
