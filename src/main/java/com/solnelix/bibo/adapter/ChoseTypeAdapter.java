/*
 * Shows a single-choice list of collection types as radio buttons, reusing the tip item layout.
 * When cart_id is -1, every row can be selected. Otherwise rows 0 to 3 are disabled when is_text,
 * is_image, is_article or is_gif is set, in that order, and all other rows stay selectable. A pick
 * clears any earlier pick, records the new position and posts a refresh so the other buttons
 * uncheck. Callers read the result through getCheckedPosition or noneCheck.
 */
package com.solnelix.bibo.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.CollectionTipBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoseTypeAdapter extends BaseQuickAdapter<CollectionTipBean, BaseViewHolder> {

    /**
     * When cart_id is not -1, each flag disables one fixed row: is_text row 0, is_image row 1,
     * is_article row 2 and is_gif row 3. The data must be ordered to match.
     */
    private boolean is_image;
    private boolean is_article;
    private boolean is_text;
    private boolean is_gif;

    /**
     * -1 selects free mode; any other value applies the four disabling flags.
     */
    private int cart_id = -1;

    public boolean isIs_image() {
        return is_image;
    }

    public void setIs_image(boolean is_image) {
        this.is_image = is_image;
    }

    public boolean isIs_article() {
        return is_article;
    }

    public void setIs_article(boolean is_article) {
        this.is_article = is_article;
    }

    public boolean isIs_text() {
        return is_text;
    }

    public void setIs_text(boolean is_text) {
        this.is_text = is_text;
    }

    public boolean isIs_gif() {
        return is_gif;
    }

    public void setIs_gif(boolean is_gif) {
        this.is_gif = is_gif;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public ChoseTypeAdapter(@Nullable List<CollectionTipBean> data) {
        super(R.layout.item_chosetip, data);
    }

    /**
     * Holds at most one entry, the picked position, because every pick clears it first.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * -1 means nothing is picked, which is exactly what noneCheck tests for.
     */
    private int checkedPosition = -1;

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public boolean noneCheck() {
        return checkedPosition == -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionTipBean item) {

        int layoutPosition = helper.getLayoutPosition();
        RadioButton cb_tip_title = (RadioButton) helper.getView(R.id.cb_tip_title);
        cb_tip_title.setText(item.getLable());

        if (cart_id == -1) {

            // Attached before setChecked below, so a recycled button's previous listener is
            // replaced first.
            cb_tip_title.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    map.clear();
                    map.put(layoutPosition, true);
                    checkedPosition = layoutPosition;
                } else {
                    map.remove(layoutPosition);
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                if (!onBind) {
                    // Only user picks trigger the posted refresh that unchecks the previous
                    // choice; onBind makes bind-time calls skip it.
                    new Handler().post(this::notifyDataSetChanged);
                }
            });

            // setChecked fires the listener attached just above; the flag marks that call as
            // coming from bind.
            onBind = true;
            if (map != null && map.containsKey(layoutPosition)) {
                cb_tip_title.setChecked(true);
            } else {
                cb_tip_title.setChecked(false);
            }
            onBind = false;
        } else {
            // The listener is removed so that forcing a disabled row to unchecked cannot change
            // the selection through the callback.
            cb_tip_title.setOnCheckedChangeListener(null);
            // Stores the button's original background once, wrapped in an array under a
            // resource-id key, so it can be restored after this recycled row showed the disabled
            // background.
            if (cb_tip_title.getTag(R.id.cb_tip_title) == null) {
                cb_tip_title.setTag(R.id.cb_tip_title, new Drawable[]{cb_tip_title.getBackground()});
            }
            // For example, with cart_id 5 and is_image true, row 1 is unchecked, greyed and
            // unclickable, while rows 0, 2, 3 and later stay selectable.
            if (layoutPosition == 0 && isIs_text()) {
                cb_tip_title.setChecked(false);
                cb_tip_title.setClickable(false);
                cb_tip_title.setBackgroundResource(R.drawable.shape_item_chose_unable);
            } else if (layoutPosition == 1 && isIs_image()) {
                cb_tip_title.setChecked(false);
                cb_tip_title.setClickable(false);
                cb_tip_title.setBackgroundResource(R.drawable.shape_item_chose_unable);
            } else if (layoutPosition == 2 && isIs_article()) {
                cb_tip_title.setChecked(false);
                cb_tip_title.setClickable(false);
                cb_tip_title.setBackgroundResource(R.drawable.shape_item_chose_unable);
            } else if (layoutPosition == 3 && isIs_gif()) {
                cb_tip_title.setChecked(false);
                cb_tip_title.setClickable(false);
                cb_tip_title.setBackgroundResource(R.drawable.shape_item_chose_unable);
            } else {
                // Enabled rows get their clickability and saved background back, undoing any
                // disabled styling this recycled view carried.
                cb_tip_title.setClickable(true);
                cb_tip_title.setBackground(((Drawable[]) cb_tip_title.getTag(R.id.cb_tip_title))[0]);
                // Applies the same selection handling as free mode, but only to enabled rows.
                cb_tip_title.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    if (isChecked) {
                        map.clear();
                        map.put(layoutPosition, true);
                        checkedPosition = layoutPosition;
                    } else {
                        map.remove(layoutPosition);
                        if (map.size() == 0) {
                            checkedPosition = -1;
                        }
                    }
                    if (!onBind) {
                        new Handler().post(this::notifyDataSetChanged);
                    }
                });

                onBind = true;
                if (map != null && map.containsKey(layoutPosition)) {
                    cb_tip_title.setChecked(true);
                } else {
                    cb_tip_title.setChecked(false);
                }
                onBind = false;
            }
        }
    }

    /**
     * True only while convert sets the check state; all listener instances of this adapter read
     * it.
     */
    private boolean onBind;
}
