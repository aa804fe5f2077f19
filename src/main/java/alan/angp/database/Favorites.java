/*
 * Maps one row of the favorites table to a bean. Each annotated field names its column, and the
 * plain getters and setters are the only access, so the DAO can fill and read instances.
 */
package alan.angp.database;

import android.graphics.Bitmap;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.util.Date;

/**
 * Utilization: Data Entity Of Local Database
 */
@Table(name = "favorites")
public class Favorites {
	/**
	 * f_id is the primary key. FragmentLoadSongsFromLocal groups rows by song_id, so several rows
	 * can share one song.
	 */
	@Id
	@Column(name = "f_id")
	private int fID;

	@Column(name = "song_id")
	private long sID;

	@Column(name = "create_time")
	private Date dateCreateTime;

	/**
	 * The picture and singer columns are both declared as Bitmap fields, not strings.
	 */
	@Column(name = "picture")
	private Bitmap bmpPic;

	@Column(name = "song")
	private String songName;

	@Column(name = "background")
	private String backgroundInfo;

	@Column(name = "singer")
	private Bitmap bmpSinger;

	@Column(name = "current_picture_sn")
	private int curPicSN;

	private String remark;


	public int getfID() {
		return fID;
	}

	public long getsID() {
		return sID;
	}

	public Date getDateCreateTime() {
		return dateCreateTime;
	}

	public Bitmap getBmpPic() {
		return bmpPic;
	}

	public String getSongName() {
		return songName;
	}

	public String getBackgroundInfo() {
		return backgroundInfo;
	}

	public Bitmap getBmpSinger() {
		return bmpSinger;
	}

	public int getCurPicSN() {
		return curPicSN;
	}

	public String getRemark() {
		return remark;
	}

	public void setfID(int fID) {
		this.fID = fID;
	}

	public void setsID(long sID) {
		this.sID = sID;
	}

	public void setDateCreateTime(Date dateCreateTime) {
		this.dateCreateTime = dateCreateTime;
	}

	public void setBmpPic(Bitmap bmpPic) {
		this.bmpPic = bmpPic;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public void setBackgroundInfo(String backgroundInfo) {
		this.backgroundInfo = backgroundInfo;
	}

	public void setBmpSinger(Bitmap bmpSinger) {
		this.bmpSinger = bmpSinger;
	}

	public void setCurPicSN(int curPicSN) {
		this.curPicSN = curPicSN;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
