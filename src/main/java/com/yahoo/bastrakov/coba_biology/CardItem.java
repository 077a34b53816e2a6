/*
 * Holds one card's text, picture spec, area and original array index.
 */
package com.yahoo.bastrakov.coba_biology;

public class CardItem {

	public String Name;
	public String Info;
	public String Pic;
	public String Area;
	public int InitIndex;
}
