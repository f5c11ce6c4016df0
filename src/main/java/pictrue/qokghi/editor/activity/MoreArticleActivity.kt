/*
 * Lists the article pages stored in assets under articles/<type>, where type is the int that show
 * puts in the intent (0 if absent). File names are sorted, the .html suffix is dropped for the row
 * title, and the asset path is kept. Tapping a row passes its ArticleModel to
 * ArticleDetailActivity.start2.
 */
package pictrue.qokghi.editor.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.real.time.camera.R
import pictrue.qokghi.editor.ad.BaseActivity
import pictrue.qokghi.editor.entity.ArticleModel

/** The articles of one type: the pages under assets/articles/<type>/, each named by its title. */
class MoreArticleActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_more_article

    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topBar.setTitle("拍摄技巧")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val folder = "articles/" + intent.getIntExtra(TYPE, 0)
        // assets.list can return null, and orEmpty turns that into no rows. Sorting is plain
        // string order, so "10.html" comes before "2.html".
        val articles = assets.list(folder).orEmpty().sorted()
            .map { ArticleModel(it.removeSuffix(".html"), "$folder/$it") }
        // The list is copied with toMutableList because BaseQuickAdapter's constructor takes a
        // MutableList.
        val adapter = object : BaseQuickAdapter<ArticleModel, BaseViewHolder>(R.layout.item_article, articles.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: ArticleModel) {
                holder.setText(R.id.title, item.title)
            }
        }
        adapter.setOnItemClickListener { _, _, position -> ArticleDetailActivity.start2(this, adapter.getItem(position)) }
        findViewById<RecyclerView>(R.id.list1).apply {
            layoutManager = LinearLayoutManager(context)
            // this.adapter is the RecyclerView's property; a bare adapter inside apply would name
            // the local val.
            this.adapter = adapter
        }
    }

    companion object {
        private const val TYPE = "type"

        @JvmStatic
        fun show(context: Context, type: Int) {
            context.startActivity(Intent(context, MoreArticleActivity::class.java).putExtra(TYPE, type))
        }
    }
}
