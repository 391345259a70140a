/*
 * Titled screen whose only behaviour is the title text it supplies.
 */
package xyz.zenrino.xiaole.settings;

import xyz.zenrino.xiaole.base.component.TitledActivity;

public class SettingsActivity extends TitledActivity {

    @Override
    protected String getPageTitle() {
        return "设置";
    }
}
