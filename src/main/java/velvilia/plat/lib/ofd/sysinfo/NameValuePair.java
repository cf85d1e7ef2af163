/*
 * Holds a name and a value string as a pair in public, mutable fields.
 */
package velvilia.plat.lib.ofd.sysinfo;

public final class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
