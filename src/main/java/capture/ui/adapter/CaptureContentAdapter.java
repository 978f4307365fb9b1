/*
 * Shows the title and value pairs of one captured entry, and each row has a copy control that puts
 * the value on the clipboard. setData replaces the whole list and shows a loaded toast; clear
 * empties the list. Both keep the same backing list and tell the RecyclerView to redraw
 * everything.
 */
package capture.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import capture.RxHttpConstant;

import com.rxhttp.R;

import java.util.ArrayList;
import java.util.List;

public class CaptureContentAdapter extends RecyclerView.Adapter<CaptureContentAdapter.VH> {

  /**
   * Created once and never replaced; setData copies entries into it, so the adapter does not keep
   * the caller's list.
   */
  private List<Entity> entities;

  private Context context;

  public CaptureContentAdapter(Context context) {
    entities = new ArrayList<>();
    this.context = context;
  }

  public void clear() {
    entities.clear();
    // A full redraw is used because every row goes away at once.
    notifyDataSetChanged();
  }

  static class VH extends RecyclerView.ViewHolder {

    TextView titleView;

    TextView copyView;

    TextView valueView;

    VH(@NonNull View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.tvTitle);
      copyView = (TextView) itemView.findViewById(R.id.tvCopy);
      valueView = (TextView) itemView.findViewById(R.id.tvValue);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull final VH holder, int position) {
    final Entity entity = entities.get(position);
    holder.titleView.setText(entity.title);
    holder.valueView.setText(entity.value);

    // The listener is set again on every bind so it copies the value of the entity now shown in
    // this recycled row.
    holder.copyView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Context context = holder.copyView.getContext();
            ClipboardManager myClipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText(RxHttpConstant.COPY_LABEL, entity.value);
            // If the clipboard service is unavailable, nothing is copied and no toast appears.
            if (myClipboard != null) {
              myClipboard.setPrimaryClip(myClip);
              Toast.makeText(context, RxHttpConstant.COPIED_TIP, Toast.LENGTH_SHORT).show();
            }
          }
        });
  }

  @NonNull
  @Override
  public CaptureContentAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_y, parent, false);
    return new VH(inflate);
  }

  @Override
  public int getItemCount() {
    return entities.size();
  }

  public void setData(List<Entity> entities) {
    this.entities.clear();
    // Passing null would fail at addAll. An empty list is accepted, and the loaded toast still
    // shows.
    this.entities.addAll(entities);
    notifyDataSetChanged();
    Toast.makeText(context, RxHttpConstant.LOADED_TIP, Toast.LENGTH_SHORT).show();
  }

  /**
   * The fields are package-private and are read only when a row is bound.
   */
  public static class Entity {

    String title;

    String value;

    public Entity(String title, String value) {
      this.title = title;
      this.value = value;
    }
  }
}
