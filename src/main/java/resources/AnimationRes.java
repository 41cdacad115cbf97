package resources;

/** Resource ids of R.anim, under the name this package reads. */
public class AnimationRes extends com.velvevex.mobile.app.R.anim {
}
