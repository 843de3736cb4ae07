/*
 * Base for RongCloud message providers that moves view work into a holder. newView builds a holder
 * with createHolder, passes it to createView and stores it as the view's tag. bindView later reads
 * that tag back, gives its root container a left or right bubble background, then delegates to
 * bindHolder.
 */
package com.sylarix.rongcloud.message;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.rongcloud.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageProvider<T extends MessageContent, V extends IViewHolder> extends IContainerItemProvider.MessageProvider<T> {
	@Override
	public void bindView(View view, int position, T t, UIMessage uiMessage) {
		// Relies on newView having set the tag; the cast to V passed to bindHolder is unchecked.
		IViewHolder tag = (IViewHolder) view.getTag();
		// A subclass turns bubbles off by overriding shouldShowBubble, and a null root container
		// also skips the background. Sent messages get the right bubble and received ones the
		// left.
		if (shouldShowBubble() && tag.getRootContainer() != null) {
			if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
				tag.getRootContainer().setBackgroundResource(R.drawable.rc_ic_bubble_right_white);
			} else {
				tag.getRootContainer().setBackgroundResource(R.drawable.ic_rc_bubble_left);
			}
		}
		bindHolder(view, (V) tag, t, uiMessage);
	}

	protected boolean shouldShowBubble() {
		return true;
	}

	@Override
	public Spannable getContentSummary(T t) {
		return null;
	}

	@Override
	public void onItemClick(View view, int i, T t, UIMessage uiMessage) {
	//空实现，其他Provider如需处理点击，直接实现这个方法即可
	}

	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		V holder = createHolder();
		View view = createView(context, holder);
		view.setTag(holder);
		return view;
	}

	protected abstract View createView(Context context, V holder);

	protected abstract void bindHolder(View view, V holder, T t, UIMessage uiMessage);

	protected abstract V createHolder();
}
