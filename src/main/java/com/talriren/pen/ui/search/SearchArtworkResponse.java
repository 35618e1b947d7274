/*
 * Holds the result of an artwork search: one page of artwork items, the total match count, and
 * paging cursors, each a key/value pair for the next or previous page. It has getters only, so any
 * field left unset stays null, or zero for the count.
 */
package com.talriren.pen.ui.search;

import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.rest.response.BaseResponse;

import java.util.List;

public class SearchArtworkResponse extends BaseResponse {

	public static class PagingValue {

		private String key;
		private String value;

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	public static class Paging {

		private PagingValue next;
		private PagingValue previous;

		public PagingValue getNext() {
			return next;
		}

		public PagingValue getPrevious() {
			return previous;
		}
	}

	public static class Response {

		private List<ArtworkItem> artworkList;
		private Paging paging;
		private int totalCount;

		public List<ArtworkItem> getArtworkList() {
			return artworkList;
		}

		public Paging getPaging() {
			return paging;
		}

		public int getTotalCount() {
			return totalCount;
		}
	}

	private Response result;

	public Response getResult() {
		return result;
	}
}
