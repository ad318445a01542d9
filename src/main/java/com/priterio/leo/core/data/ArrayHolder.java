package com.priterio.leo.core.data;

import java.util.ArrayList;

/**
 * The ad packages read by XmlResponseParser.parseAdPackageResponse, each a LoginInfo.
 */
public class ArrayHolder {

	public ArrayList items = new ArrayList();
}
