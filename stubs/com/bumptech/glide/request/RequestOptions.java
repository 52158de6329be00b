// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4, served only as an AAR): a set of
// load options that requests take with apply().
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
