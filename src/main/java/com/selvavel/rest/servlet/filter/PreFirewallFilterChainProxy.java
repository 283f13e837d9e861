/*
 * Runs a list of extra filters, by default only a HiddenHttpMethodFilter, ahead of the container's
 * remaining chain, which is wrapped in FirewallErrorHandlingWrapper. Each request gets a new
 * VirtualFilterChain that passes itself to every filter. Each call a filter makes to
 * chain.doFilter therefore advances one position, until the list is used up and the wrapped
 * original chain runs.
 */
package com.selvavel.rest.servlet.filter;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.OncePerRequestFilter;

public class PreFirewallFilterChainProxy extends OncePerRequestFilter {

	private static final Logger log = LoggerFactory.getLogger(PreFirewallFilterChainProxy.class);

	private final List<Filter> additionalFilters;

	public PreFirewallFilterChainProxy() {
		this(Lists.<Filter>newArrayList(new HiddenHttpMethodFilter()));
	}

	public PreFirewallFilterChainProxy(List<Filter> additionalFilters) {
		this.additionalFilters = additionalFilters;
	}

	@Override
	protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse,
			FilterChain filterChain) throws ServletException, IOException {
		FilterChain finalChain = new FirewallErrorHandlingWrapper(filterChain);
		VirtualFilterChain virtualFilterChain = new VirtualFilterChain(httpServletRequest, finalChain, additionalFilters);
		virtualFilterChain.doFilter(httpServletRequest, httpServletResponse);
	}

	private static class VirtualFilterChain implements FilterChain {
		private final FilterChain chain;
		private final List<Filter> filters;
		private final HttpServletRequest request;
		private final int size;
		/**
		 * Counts the filters already fired; this is per-request state, so a fresh
		 * VirtualFilterChain is built on every call.
		 */
		private int position = 0;

		private VirtualFilterChain(HttpServletRequest request, FilterChain chain, List<Filter> additionalFilters) {
			this.chain = chain;
			this.filters = additionalFilters;
			this.size = additionalFilters.size();
			this.request = request;
		}

		@Override
		public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse) throws IOException,
				ServletException {

			if (position == size) {
				if (log.isDebugEnabled()) {
					log.debug("{} reached end of additional filter chain; proceeding with original chain",
							describeRequest(request));
				}

				chain.doFilter(servletRequest, servletResponse);
			} else {
				// Incrementing before firing lets a nested call from that filter see the next
				// index; with size 1, the first call fires filters[0] at position 1 and its onward
				// call hits position == size and runs the original chain.
				position++;
				Filter nextFilter = filters.get(position - 1);

				if (log.isDebugEnabled()) {
					log.debug(describeRequest(request) + " at position " + position + " of " + size
							+ " in additional filter chain; firing Filter: '" + nextFilter.getClass().getSimpleName()
							+ "'");
				}

				nextFilter.doFilter(servletRequest, servletResponse, this);
			}
		}

		private static String describeRequest(HttpServletRequest request) {
			String url = request.getRequestURL().toString();
			String queryString = request.getQueryString();
			// A request without a query string is logged as "url?null".
			return url + "?" + queryString;
		}
	}

}
