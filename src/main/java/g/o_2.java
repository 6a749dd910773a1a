package g;

/**
 * AppCompatActivity under its letter name. It sits below the letter names of FragmentActivity
 * and ComponentActivity, so an activity handed out as either (Fragment.i()) can be cast back to
 * the app's own activities.
 */
public class o_2 extends androidx.fragment.app.c0_2 {
}
