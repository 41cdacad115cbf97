package app.resources;

/** Resource ids of R.anim, under the name this package reads. */
public class AnimationIds extends com.velvevex.mobile.app.R.anim {
}
