package com.sydetor.relaxingsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;
import com.sydetor.relaxingsound.common.GlideRequestManager;
import com.sydetor.relaxingsound.common.GlideRequestOptions;
import com.sydetor.relaxingsound.common.TypedGlideRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The typed request API loads a drawable resource into an ImageView and keeps its types when chained. */
@RunWith(RobolectricTestRunner.class)
public class TypedGlideRequestTest {

    @Test
    public void typedRequestLoadsDrawableAndChainedCallsKeepTheirTypes() {
        Context context = RuntimeEnvironment.getApplication();
        GlideRequestManager manager = new GlideRequestManager(new e_2(), null, null, context);
        assertTrue(AppHost.field(l.class, "o", manager) instanceof GlideRequestOptions);

        TypedGlideRequest<Drawable> request = manager.loadDrawable(R.drawable.play)
                .applyOptions(new GlideRequestOptions().centerCrop().skipMemoryCache(true));
        assertTrue(AppHost.field(k.class, "opts", request) instanceof GlideRequestOptions);
        ImageView view = new ImageView(context);
        request.a(view);
        assertEquals(R.drawable.play, shadowOf(view.getDrawable()).getCreatedFromResId());

        com.a.a.g.e options = ((com.a.a.g.e) new GlideRequestOptions()).d().a(true).i().a();
        assertTrue(options instanceof GlideRequestOptions);
        k<?> chained = ((l) manager).a(R.drawable.play).a(options).a((Object) R.drawable.play);
        assertTrue(chained instanceof TypedGlideRequest);
        assertTrue(((l) manager).f() instanceof TypedGlideRequest);
        k<?> copy = chained.b();
        assertTrue(copy instanceof TypedGlideRequest);
        assertNotSame(chained, copy);
        assertNotSame(request, request.copyRequest());
    }
}
