/*
 * Signs in a teacher with a fresh phone number and checks that the returned main activity holds
 * the tab group view.
 */
package com.cn.dalnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cn.dalnonix.module.main.activity.MainActivity;

import org.junit.Test;

/** A1/A7 smoke: from the launcher to a teacher's main screen. */
public class StartTest extends AppTest {
    @Test
    public void teacherReachesMainScreen() {
        MainActivity main = signInTeacher(newPhone());
        // findViewById returns null when the layout lacks this view, which fails the test.
        assertNotNull(main.findViewById(R.id.tab_group));
        System.out.println("Screen shown: " + main.getClass().getSimpleName());
    }
}
