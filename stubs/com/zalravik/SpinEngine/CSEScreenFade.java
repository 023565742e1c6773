// Stand-in for the maker's engine class CSEScreenFade: a full-screen fade.
package com.zalravik.SpinEngine;

import com.zalravik.iEngine.TWindow;

public class CSEScreenFade extends TWindow
{
}
