/*
 * Plain holder for one convert option: a label plus custom and proportional flags.
 */
package app.convert;

public final class ConvertOptions {
    public boolean custom;
    public String label;
    public boolean proportional;
}
