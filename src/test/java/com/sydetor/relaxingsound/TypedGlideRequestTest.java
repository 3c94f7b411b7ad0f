/*
 * Builds the app's GlideRequestManager by hand and checks that requests and options made through
 * it stay of the app's typed classes, even when called through Glide's base types. It also checks
 * that a drawable request is decoded into an ImageView at the view's size.
 */
package com.sydetor.relaxingsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.request.RequestOptions;
import com.sydetor.relaxingsound.common.GlideRequestManager;
import com.sydetor.relaxingsound.common.GlideRequestOptions;
import com.sydetor.relaxingsound.common.TypedGlideRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The typed request API loads a drawable resource into an ImageView and keeps its types when chained. */
@RunWith(RobolectricTestRunner.class)
public class TypedGlideRequestTest {

    @Test
    public void typedRequestLoadsDrawableAndChainedCallsKeepTheirTypes() {
        Context context = RuntimeEnvironment.getApplication();
        // Takes the lifecycle of Glide's own manager for this context, read through reflection, to
        // construct the typed manager.
        Lifecycle lifecycle = (Lifecycle) AppHost.field(RequestManager.class, "lifecycle", Glide.with(context));
        // Collections::emptySet serves as the request tree node, which means there are no
        // descendant managers.
        GlideRequestManager manager = new GlideRequestManager(Glide.get(context), lifecycle, Collections::emptySet, context);
        // The default options must already be the typed options class.
        assertTrue(AppHost.field(RequestManager.class, "requestOptions", manager) instanceof GlideRequestOptions);

        TypedGlideRequest<Drawable> request = manager.load(R.drawable.play)
                .apply(new GlideRequestOptions().centerCrop().skipMemoryCache(true));
        assertTrue(AppHost.field(RequestBuilder.class, "requestOptions", request) instanceof GlideRequestOptions);
        ImageView view = new ImageView(context);
        // Laying the view out at 48 by 48 gives Glide a target size to decode to.
        view.layout(0, 0, 48, 48);
        request.into(view);
        // Glide's result: play.png (96 px) decoded and center-cropped to the view's 48 px.
        Bitmap loaded = ((BitmapDrawable) AppHost.awaitDrawable(view)).getBitmap();
        assertEquals(48, loaded.getWidth());
        assertEquals(48, loaded.getHeight());

        // The calls go through the base RequestOptions type, and clone() must still return the
        // typed subclass.
        RequestOptions options = ((RequestOptions) new GlideRequestOptions()).centerCrop().onlyRetrieveFromCache(true).dontAnimate().clone();
        assertTrue(options instanceof GlideRequestOptions);
        RequestBuilder<?> chained = ((RequestManager) manager).load(R.drawable.play).apply(options).load((Object) R.drawable.play);
        assertTrue(chained instanceof TypedGlideRequest);
        // asBitmap() and load() called on the base RequestManager must still give typed requests,
        // and clone() must give a distinct typed copy.
        assertTrue(((RequestManager) manager).asBitmap() instanceof TypedGlideRequest);
        RequestBuilder<?> copy = chained.clone();
        assertTrue(copy instanceof TypedGlideRequest);
        assertNotSame(chained, copy);
        assertNotSame(request, request.clone());
    }
}
