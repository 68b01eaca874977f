/*
 * Picker entry for a stage with a String id and a name. The picker row text is the name itself.
 */
package com.cn.dalnonix.module.main.model;

import com.contrarywind.interfaces.IPickerViewData;

public class Stage implements IPickerViewData {
    private String stageId;
    private String name;

    public String getStageId() {
        return stageId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
