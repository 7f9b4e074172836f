// Stand-in for OkHttpProfiler under its original package com.itkacher.okhttpprofiler (not served
// by any registry here): the served fork com.localebro:okhttpprofiler:1.0.8 does the work.
package com.itkacher.okhttpprofiler;

/**
 * An okhttp3 Interceptor that passes each call on and logs request, response and duration
 * through the served com.localebro.okhttpprofiler implementation.
 */
public class OkHttpProfilerInterceptor extends com.localebro.okhttpprofiler.OkHttpProfilerInterceptor {
}
