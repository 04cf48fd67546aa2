/*
 * Feeds the theme grid. Position 0 is always the header view supplied by the caller, and each
 * later position shows one theme, so item i sits at position i+1. Binding stores the theme's
 * package in the row's tag, and a tap opens that package's market page. The activity is held
 * weakly, so a tap that arrives after the activity has been collected does nothing.
 */
package theme.typany.com.themepkg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

import airhotballoon.sparkle.sky.u8000000991.R;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.lexicon.WordCandidate;

public final class SuggestSkinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public List<WordCandidate> items;
    public WeakReference<Context> activityRef;
    public View headerView;

    @Override
    public int getItemCount() {
        // A null list still yields the header alone, so the header can show before any themes
        // load; three themes give a count of four.
        return this.items == null ? 1 : this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // headerView must be set before the grid first lays out; a single view instance can fill
        // only the one header slot.
        View view = viewType == 0 ? this.headerView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        // Position 1 maps to items[0], because the header takes position 0.
        WordCandidate theme = this.items.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(theme.word);
        ImageLoader.getInstance().displayImage(theme.source, (ImageView) holder.itemView.findViewById(R.id.image));
        holder.itemView.setTag(theme.key);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context activity = this.activityRef.get();
        if (activity != null) {
            ThemeUtils.view(activity, ThemeUtils.MARKET_DETAILS + v.getTag());
        }
    }
}
