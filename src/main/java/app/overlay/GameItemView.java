/*
 * Row view for one game entry: setItem fills an icon and a title from the game and makes a tap
 * open MoreAppActivity with the game passed as the "ig_game" extra.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.alnolor.base.dao.BaseConfig;
import com.squareup.picasso.Picasso;

import app.binding.IgItemBinding;

public class GameItemView extends FrameLayout {
    private IgItemBinding binding;

    public GameItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        IgItemBinding inflate = IgItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.binding = inflate;
        // The width matches the parent and the height wraps the content.
        addView(inflate.getRoot(), new FrameLayout.LayoutParams(-1, -2));
    }

    public void setItem(final BaseConfig.ig_games game) {
        // A null game returns at once and leaves the view untouched, including any earlier click
        // listener.
        if (game == null) {
            return;
        }
        IgItemBinding igItemBinding = this.binding;
        if (igItemBinding == null) {
            return;
        }
        // With an empty icon URL no load starts, so the image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(game.getIcon())) {
            Picasso.get().load(game.getIcon()).into(this.binding.image);
        }
        this.binding.text.setText(game.getTitle());
        this.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GameItemView.this.getContext(), MoreAppActivity.class);
                intent.putExtra("ig_game", game);
                GameItemView.this.getContext().startActivity(intent);
            }
        });
    }
}
