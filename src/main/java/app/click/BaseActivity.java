package app.click;

/**
 * The activity every screen extends (also imported as base., ui. and app.base.BaseActivity); its
 * callers use only AppCompatActivity members, reached through the letter-named chain above it.
 */
public class BaseActivity extends g.o_2 {
}
