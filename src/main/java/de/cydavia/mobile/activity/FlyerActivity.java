package de.cydavia.mobile.activity;

/**
 * The flyer screens. BaseActivity shows their download errors in the message bar only, without
 * the settings shortcut the other screens offer.
 */
public abstract class FlyerActivity extends BaseActivity {
}
