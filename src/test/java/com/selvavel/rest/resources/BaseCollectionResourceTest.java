/*
 * Builds a CXF UriInfo from a raw query string and checks how preparePageRequest turns pageSize,
 * currentPage and withTotalPages into a PageRequest, including the fallbacks and the rejection of
 * bad input.
 */
package com.selvavel.rest.resources;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.pagination.PageRequest;

import javax.ws.rs.BadRequestException;

import org.apache.cxf.jaxrs.impl.UriInfoImpl;
import org.apache.cxf.message.Message;
import org.apache.cxf.message.MessageImpl;
import org.junit.jupiter.api.Test;

class BaseCollectionResourceTest {

    /**
     * A subclass with no members, used only to reach preparePageRequest.
     */
    static class Devices extends BaseCollectionResource {
    }

    static PageRequest page(String query) {
        Message message = new MessageImpl();
        // UriInfoImpl takes its query parameters from this message entry, so the string is passed
        // exactly as a client would send it.
        message.put(Message.QUERY_STRING, query);
        return new Devices().preparePageRequest(new UriInfoImpl(message));
    }

    @Test
    void pagingFromTheQueryString() {
        assertThat(page("pageSize=20&currentPage=3&withTotalPages=true")).isEqualTo(new PageRequest(20, 3, true));
        // An empty value and a value of only a space (%20) both fall back to the defaults, the
        // unknown q is ignored, and a missing withTotalPages reads as false.
        assertThat(page("pageSize=&currentPage=%20&q=x")).isEqualTo(new PageRequest(PageRequest.DEFAULT_PAGE_SIZE,
                PageRequest.DEFAULT_CURR_PAGE, false));
        // A non-numeric size is refused with BadRequestException rather than defaulted.
        assertThatThrownBy(() -> page("pageSize=many")).isInstanceOf(BadRequestException.class);
    }
}
