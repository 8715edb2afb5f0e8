/*
 * Binds saved delivery addresses to recycled rows, each showing the name with a title chosen by
 * sex, the mobile number, and the area followed by the street. Every bind and count reads the list
 * the adapter was given, so the owner changes that list and then notifies. Row taps go to the
 * OnClickListener with the bean. Edit and delete taps go to the onSwipeListener with the holder's
 * current adapter position.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.AddressBean;

import java.util.List;

/**
 * 收货地址列表. A row tap selects the address; its edit and delete buttons go to the swipe
 * listener. The list is kept by reference, so removing from getAddressBeanList() removes the row.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    /**
     * Held by reference, not copied. It may be null, which getItemCount treats as no rows.
     */
    private List<AddressBean> addressBeanList;
    /**
     * Receives edit and delete taps; while it is null those taps do nothing.
     */
    private onSwipeListener mOnSwipeListener;
    /**
     * Receives whole-row taps; while it is null they are ignored.
     */
    private OnClickListener mOnClickListener;
    /**
     * False where addresses cannot be deleted from the list; the delete button is then hidden.
     */
    private boolean deletable;

    /**
     * Always passes true for deletable, so lists built this way show the delete button on every
     * row.
     */
    public AddressAdapter(Context context, List<AddressBean> addressBeanList) {
        this(addressBeanList, true);
    }

    /**
     * Package-private, so code in this package can build a list with deletable set to false.
     */
    AddressAdapter(List<AddressBean> addressBeanList, boolean deletable) {
        this.addressBeanList = addressBeanList;
        this.deletable = deletable;
    }

    public List<AddressBean> getAddressBeanList() {
        return addressBeanList;
    }

    /**
     * Does not notify; the caller does.
     */
    public void setAddressBeanList(List<AddressBean> addressBeanList) {
        this.addressBeanList = addressBeanList;
    }

    public void setOnDelListener(onSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final AddressHolder holder, int position) {
        // Final so the listeners below can capture it; each bind sets fresh listeners, so a
        // recycled holder never keeps an earlier bean.
        final AddressBean bean = addressBeanList.get(position);
        // Sex 0 appends " 先生" and any other value, such as 1, appends " 女士". For example, name "A"
        // with sex 0 shows "A 先生".
        holder.tv_address_name.setText(bean.getName() + (bean.getSex() == 0 ? " 先生" : " 女士"));
        holder.tv_address_mobile.setText(bean.getMobile());
        // Joins area and street with one space.
        holder.tv_address_detail.setText(bean.getSignArea() + " " + bean.getAddress());
        // Visibility is set on every bind because holders are recycled. GONE also removes the
        // button's space from the row.
        holder.tv_address_delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        // Positions are read at click time, so rows shifted by a removal report their new place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // Passes the bean itself rather than a position, so the listener needs no
                    // index into the list.
                    mOnClickListener.onClick(bean);
                }
            }
        });
        holder.tv_address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is being
                    // removed at the moment of the tap.
                    mOnSwipeListener.onUpdate(holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.tv_address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // Sends the address id rather than the bean. The position is the row's current
                    // place, which the owner can use to remove it from the list.
                    mOnSwipeListener.onDel(holder.getAdapterPosition(), bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressBeanList == null ? 0 : addressBeanList.size();
    }

    /**
     * 编辑 / 删除
     */
    public interface onSwipeListener {
        /**
         * pos is the row's adapter position at tap time, and id is the address's id.
         */
        void onDel(int pos, String id);

        void onUpdate(int pos, AddressBean addressBean);
    }

    public interface OnClickListener {
        void onClick(AddressBean addressBean);
    }

    /**
     * Looks up the five text views once per inflated row, so later binds reuse them.
     */
    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView tv_address_name;
        TextView tv_address_mobile;
        TextView tv_address_detail;
        TextView tv_address_edit;
        TextView tv_address_delete;

        AddressHolder(View itemView) {
            super(itemView);
            tv_address_name = (TextView) itemView.findViewById(R.id.tv_address_name);
            tv_address_mobile = (TextView) itemView.findViewById(R.id.tv_address_mobile);
            tv_address_detail = (TextView) itemView.findViewById(R.id.tv_address_detail);
            tv_address_edit = (TextView) itemView.findViewById(R.id.tv_address_edit);
            tv_address_delete = (TextView) itemView.findViewById(R.id.tv_address_delete);
        }
    }
}
