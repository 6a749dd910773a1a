package androidx.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * ComponentActivity under its letter name. It extends AppCompatActivity so that the letter names
 * of FragmentActivity and AppCompatActivity can sit below it and every app activity is all three.
 */
public class k_2 extends AppCompatActivity {
}
