// Stand-in for the maker's engine class CSEWindowSpider: what TWindow.ForEachChild runs on each child.
package com.zalravik.SpinEngine;

public class CSEWindowSpider
{
	public SECore.CSEWindowEvent OnProcess;
	public Object Caller;
}
