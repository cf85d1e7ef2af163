/*
 * Wraps the chosen user address so it can be handed on as one object. The field is
 * package-private, so classes in this package can also read it directly.
 */
package com.solnelix.bibo.event;

import com.solnelix.bibo.bean.UserAddressBean;

public class ChoseAddressEvent {
    public UserAddressBean getUserAddressBean() {
        return userAddressBean;
    }

    public void setUserAddressBean(UserAddressBean userAddressBean) {
        this.userAddressBean = userAddressBean;
    }

    UserAddressBean userAddressBean;

    public ChoseAddressEvent(UserAddressBean data) {
        this.userAddressBean = data;
    }
}
