/*
 * Ordered list of autocomplete entries. getResults returns this live list, not a copy.
 */
package com.dalvelia.model.structure.autocomplete;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动完成的结果列表
 */
public class Results {

	private final List<Result> results = new ArrayList<Result>();

	public void addResult(Result result) {
		results.add(result);
	}

	public List<Result> getResults() {
		return results;
	}
}
