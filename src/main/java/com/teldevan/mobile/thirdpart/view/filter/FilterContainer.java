/*
 * Collects the checked codes of the filter items laid out in this container's children, each of
 * which is cast to TypeFilterLayout. getFilterParams walks every child's typeContent, reads each
 * item's tag written by TypeFilterLayout as code, comma, flag, and joins the checked, non-empty
 * codes with hyphens.
 */
package com.teldevan.mobile.thirdpart.view.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldevan.R;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.StringUtils;

public class FilterContainer extends LinearLayout {
    public FilterContainer(Context context) {
        super(context);
    }

    public FilterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 获取筛选条件的参数（多个选中分类的code用"-"隔开，作为筛选字段的值返回）
     *
     * @return 拼接后的筛选参数，无选中项时为空字符串
     */
    public String getFilterParams() {
        String params = "";
        for (int i = 0; i < getChildCount(); i++) {
            // Any child that is not a TypeFilterLayout makes this cast throw ClassCastException,
            // so only those layouts belong in this container.
            TypeFilterLayout typeLayout = (TypeFilterLayout) getChildAt(i);
            RelativeLayout typeContent = (RelativeLayout) typeLayout.findViewById(R.id.typeContent);
            for (int j = 0; j < typeContent.getChildCount(); j++) {
                View typeItem = typeContent.getChildAt(j);
                String tagText = (String) typeItem.getTag();
                String tagArray[] = tagText.split(",");
                // Boolean.valueOf is true only for the text true in any letter case, so any other
                // flag text counts as unchecked.
                if (Boolean.valueOf(tagArray[1])) {
                    CustomLog.i("tag", tagArray[0]);
                    // Empty codes are skipped, and every kept code gets a trailing hyphen that is
                    // trimmed below.
                    params += (StringUtils.isEmpty(tagArray[0]) ? "" : (tagArray[0] + "-"));
                }
            }
        }
        if (!StringUtils.isEmpty(params)) {
            // Drops the last hyphen: checked codes a and b build a-b- and return a-b; with nothing
            // checked the result stays empty.
            params = params.substring(0, params.length() - 1);
        }
        CustomLog.i("params", params);
        return params;
    }

}
