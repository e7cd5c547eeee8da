/*
 * Common base activity that gives subclasses RoboGuice injection and support fragments.
 */
package ru.prinoto.stickman;

import roboguice.activity.RoboFragmentActivity;

public class BaseRoboActivity extends RoboFragmentActivity {
}
