/*
 * EventBus event that wraps one FPSchool, held final and read through getFpSchool(); it is stored
 * exactly as passed, null included.
 */
package com.cn.dalnonix.event;

import com.cn.dalnonix.module.login.model.FPSchool;

public class FpSchoolEvent extends BaseEvent {
    private final FPSchool fpSchool;

    public FpSchoolEvent(FPSchool fpSchool) {
        this.fpSchool = fpSchool;
    }

    public FPSchool getFpSchool() {
        return fpSchool;
    }
}
