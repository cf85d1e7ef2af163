package com.solnelix.bibo.event;

/**
 * Posted by PackageReceiver when a package has been installed.
 */
public class InstallSuccessBean {
    private String package_name;

    public InstallSuccessBean(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_name() {
        return package_name;
    }
}
