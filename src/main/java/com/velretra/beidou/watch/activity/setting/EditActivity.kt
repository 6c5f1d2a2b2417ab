/*
 * Lets the user choose which cards of one of two groups are shown, using two RecyclerViews: a
 * selected list and a list of cards still available. editType picks the group (1 or 2). Each
 * onResume reloads the selected list from that group's SharedPreferences JSON, or falls back to
 * the full default set when nothing is stored. The available list is then derived as the catalog
 * minus the selected indexes. Tapping a card moves it between the two lists, and an
 * ItemTouchHelper is attached to the selected list. Tapping the header's save text rewrites the
 * group's preferences, posts the selected list through KMessageCenter and closes the screen.
 */
package com.velretra.beidou.watch.activity.setting

import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.drag.DragAdapter
import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.adapter.drag.EditInfo
import com.velretra.beidou.watch.adapter.drag.ItemTouchHelperCallBack
import com.velretra.beidou.watch.databinding.ActivityEditBinding
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

/**
 *功能：编辑页面
 */
class EditActivity : BaseHeaderActivity<ActivityEditBinding>() {
    companion object {
        const val TAG = "EditActivity"
    }

    // 1 = routine inspection, 2 = athletic ability
    @JvmField
    var editType = 0
    /**
     * Selected cards of group 1. initRecycler may replace this reference with a freshly parsed
     * list, so code must read the field rather than hold on to an earlier list.
     */
    var dragRoutineInspectionList: MutableList<DragInfo> = ArrayList()
    /**
     * Available cards of group 1, cleared and rebuilt on every initRecycler call.
     */
    var addRoutineInspectionList: MutableList<DragInfo> = ArrayList()
    var dragSportAbilityList: MutableList<DragInfo> = ArrayList()
    var addSportAbilityList: MutableList<DragInfo> = ArrayList()
    private lateinit var dragAdapter:DragAdapter
    private lateinit var addAdapter:DragAdapter
    /**
     * Kept so that the helper attached on an earlier resume can be detached before a new one is
     * created.
     */
    private var dragTouchHelper: ItemTouchHelper? = null

    /**
     * Each group uses one preferences file, opened once for reading in initRecycler and once as an
     * editor for saving.
     */
    private lateinit var routineInspectionPrefs: SharedPreferences
    private lateinit var routineInspectionEditor: SharedPreferences.Editor
    private lateinit var sportAbilityPrefs: SharedPreferences
    private lateinit var sportAbilityEditor: SharedPreferences.Editor
    /**
     * Catalog for group 1, with the same dragContentIndex values 0 to 4 that initList uses as
     * defaults. The available list is filled with these objects.
     */
    val allRoutineInspectionCards = mutableListOf(
        DragInfo(0),
        DragInfo(1),
        DragInfo(2),
        DragInfo(3),
        DragInfo(4)
    )
    /**
     * Full catalog of athletic ability cards, used the same way as allRoutineInspectionCards.
     */
    val allSportAbilityCards = mutableListOf(
        DragInfo(0),
        DragInfo(1),
        DragInfo(2),
        DragInfo(3)
    )

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        if (editType == 1) setTitle(getString(R.string.routine_inspection)) else if (editType == 2) setTitle(
            getString(R.string.athletic_ability)
        )
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setRightText(getString(R.string.save))
        // The editor is created once per initView, and its writes stay pending until apply is
        // called in the save handler.
        routineInspectionEditor =
            getSharedPreferences("CARD_LIST1_NEW1", MODE_PRIVATE).edit()//创建Editor对象
        routineInspectionPrefs =
            getSharedPreferences("CARD_LIST1_NEW1", MODE_PRIVATE)
        sportAbilityEditor =
            getSharedPreferences("CARD_LIST2_NEW1", MODE_PRIVATE).edit()//创建Editor对象
        sportAbilityPrefs =
            getSharedPreferences("CARD_LIST2_NEW1", MODE_PRIVATE)
        setRightClickListener { view ->
            val gson = Gson()
            if (editType == 1) {
                // When apply runs, clear() wipes every key already in the file, so deselected
                // cards leave no stale key behind. The size, the per-card keys and the JSON below
                // are then written fresh.
                routineInspectionEditor.clear()
                routineInspectionEditor.putInt(
                    "DRAG_ROUTINE_INSPECTION_LIST_SIZE_NEW1",
                    dragRoutineInspectionList.size
                )
                // Example: selected indexes [2, 0] write power_body_stress and hr_sleep, a size of
                // 2, and the JSON of both cards in that order.
                for (i in dragRoutineInspectionList.indices) {
                    saveList(i)
                }
                val json = gson.toJson(dragRoutineInspectionList)
                routineInspectionEditor.putString("DRAG_ROUTINE_INSPECTION_LIST_NEW1", json)

                // apply commits the batch to memory at once and writes it to disk asynchronously,
                // so the next initRecycler already reads the new JSON.
                routineInspectionEditor.apply()

                // The message carries the group type and the selected list object itself, in its
                // current order.
                val data = EditInfo(editType, dragRoutineInspectionList)
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_GET_EDIT_LIST).setData(data).post()
            } else if (editType == 2) {
                sportAbilityEditor.clear()
                sportAbilityEditor.putInt(
                    "DRAG_SPORT_ABILITY_LIST_SIZE_NEW1",
                    dragSportAbilityList.size
                )
                for (i in dragSportAbilityList.indices) {
                    saveList(i)
                }

                val json = gson.toJson(dragSportAbilityList)
                sportAbilityEditor.putString("DRAG_SPORT_ABILITY_LIST_NEW1",json)

                sportAbilityEditor.apply()

                val data = EditInfo(editType, dragSportAbilityList)
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_GET_EDIT_LIST).setData(data).post()
            }
            // The screen closes after either branch; with any other editType nothing is saved or
            // posted.
            finish()
        }

    }

    //初始化adapter数据
    private fun initRecycler() {
        binding.rvSelectedCard.layoutManager = LinearLayoutManager(this)
        binding.rvToAddCard.layoutManager = LinearLayoutManager(this)
        if (editType == 1) {
            val listJson =
                routineInspectionPrefs.getString("DRAG_ROUTINE_INSPECTION_LIST_NEW1", "")
            val gson = Gson()
            val type = object : TypeToken<MutableList<DragInfo?>?>(){
            }.type
            addRoutineInspectionList.clear()
            // An empty string is the fallback when the key is missing, meaning nothing has been
            // saved for this group yet.
            if ("" != listJson) {
                // fromJson builds a new list, which replaces the field before the adapters are
                // created, so both adapters receive the parsed lists.
                dragRoutineInspectionList = gson.fromJson<MutableList<DragInfo>>(listJson, type)

                // cards not in the selected list can be added
                for (i in allRoutineInspectionCards.indices) {
                    var found = false
                    for (j in dragRoutineInspectionList.indices) {
                        if (allRoutineInspectionCards[i].dragContentIndex == dragRoutineInspectionList[j].dragContentIndex) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        addRoutineInspectionList.add(allRoutineInspectionCards[i])
                    }
                }
            } else {
                // Clearing first keeps initList from appending the defaults to a list left over
                // from an earlier resume. The available list stays empty because every card is
                // selected.
                dragRoutineInspectionList.clear()
                initList()
            }
            dragAdapter = DragAdapter(
                dragRoutineInspectionList,
                1
            )
            binding.rvSelectedCard.adapter = dragAdapter

            addAdapter = DragAdapter(
                addRoutineInspectionList,
                1
            )
            binding.rvToAddCard.adapter = addAdapter

            // The selected adapter gets true and the available adapter gets false, and both click
            // handlers set the same pair again.
            dragAdapter.setSelectedIndex(true)
            addAdapter.setSelectedIndex(false)
        } else if (editType == 2) {
            val listJson = sportAbilityPrefs.getString("DRAG_SPORT_ABILITY_LIST_NEW1", "")
            val gson = Gson()
            val type = object : TypeToken<MutableList<DragInfo?>?>(){
            }.type
            addSportAbilityList.clear()
            // Same rules as the routine inspection branch, using allSportAbilityCards.
            if ("" != listJson) {
                // Same matching as the group 1 branch; a saved index not in allSportAbilityCards
                // is kept in the selected list but never appears as available.
                dragSportAbilityList = gson.fromJson<MutableList<DragInfo>>(listJson, type)

                // cards not in the selected list can be added
                for (i in allSportAbilityCards.indices) {
                    var found = false
                    for (j in dragSportAbilityList.indices) {
                        if (allSportAbilityCards[i].dragContentIndex == dragSportAbilityList[j].dragContentIndex) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        addSportAbilityList.add(allSportAbilityCards[i])
                    }
                }
            } else {
                dragSportAbilityList.clear()
                initList()
            }

            dragAdapter =
                DragAdapter(dragSportAbilityList, 2)
            binding.rvSelectedCard.adapter = dragAdapter

            addAdapter = DragAdapter(
                addSportAbilityList,
                2
            )
            binding.rvToAddCard.adapter = addAdapter

            dragAdapter.setSelectedIndex(true)
            addAdapter.setSelectedIndex(false)
        }
        dragAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (editType == 1) {
                    // At least one card must stay selected. When only one is left, the tap is
                    // refused with a toast and the lists are unchanged.
                    if (dragRoutineInspectionList.size > 1) {
                        dragAdapter.setSelectedIndex(true)
                        addAdapter.setSelectedIndex(false)
                        // The card is read from the adapter's contentList at the tapped position,
                        // removed from the selected list and appended to the end of the available
                        // list.
                        val addInfo: DragInfo = dragAdapter.contentList.get(position)
                        dragRoutineInspectionList.remove(addInfo)
                        addRoutineInspectionList.add(addInfo)
                        dragAdapter.notifyDataSetChanged()
                        addAdapter.notifyDataSetChanged()
                    } else {
                        Toast.makeText(
                            this@EditActivity,
                            String.format(getString(R.string.select_least), "1"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (editType == 2) {
                    if (dragSportAbilityList.size > 1) {
                        dragAdapter.setSelectedIndex(true)
                        addAdapter.setSelectedIndex(false)
                        val addInfo: DragInfo = dragAdapter.contentList.get(position)
                        // remove deletes the first element equal to the tapped card, as
                        // List.remove does.
                        dragSportAbilityList.remove(addInfo)
                        addSportAbilityList.add(addInfo)
                        dragAdapter.notifyDataSetChanged()
                        addAdapter.notifyDataSetChanged()
                    } else {
                        Toast.makeText(
                            this@EditActivity,
                            String.format(getString(R.string.select_least), "1"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
        addAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // There is no upper limit here. The tapped card is appended to the end of the
                // selected list and removed from the available one, whichever group is active.
                dragAdapter.setSelectedIndex(true)
                addAdapter.setSelectedIndex(false)
                val addInfo: DragInfo = addAdapter.contentList.get(position)
                if (editType == 1) {
                    dragRoutineInspectionList.add(addInfo)
                    addRoutineInspectionList.remove(addInfo)
                } else if (editType == 2) {
                    dragSportAbilityList.add(addInfo)
                    addSportAbilityList.remove(addInfo)
                }
                // Both adapters are fully refreshed because each tap changes the sizes of both
                // lists.
                dragAdapter.notifyDataSetChanged()
                addAdapter.notifyDataSetChanged()
            }
        })
        val callback: ItemTouchHelper.Callback = ItemTouchHelperCallBack(dragAdapter, this)
        // Detaching the previous helper prevents two touch helpers from acting on the same
        // RecyclerView after repeated resumes.
        dragTouchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(callback)
        dragTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(binding.rvSelectedCard)
    }

    /**
     * Default selection used when nothing is stored: every card of the active group, in index
     * order.
     */
    private fun initList() {
        if (editType == 1) {
            dragRoutineInspectionList.add(DragInfo(0))
            dragRoutineInspectionList.add(DragInfo(1))
            dragRoutineInspectionList.add(DragInfo(2))
            dragRoutineInspectionList.add(DragInfo(3))
            dragRoutineInspectionList.add(DragInfo(4))
        } else if (editType == 2) {
            dragSportAbilityList.add(DragInfo(0))
            dragSportAbilityList.add(DragInfo(1))
            dragSportAbilityList.add(DragInfo(2))
            dragSportAbilityList.add(DragInfo(3))
        }
    }

    /**
     * Writes one fixed key and constant per selected card, chosen by its dragContentIndex. The
     * value written does not depend on the position i, only on which card sits there. An index
     * outside 0 to 4 for group 1, or 0 to 3 for group 2, writes nothing.
     */
    private fun saveList(i: Int) {
        if (editType == 1) {

            if (dragRoutineInspectionList[i].dragContentIndex == 0) {
                routineInspectionEditor.putInt(
                    "hr_sleep",
                    3
                )
            } else if (dragRoutineInspectionList[i].dragContentIndex == 1) {
                routineInspectionEditor.putInt(
                    "ecg_bo",
                    4
                )
            } else if (dragRoutineInspectionList[i].dragContentIndex == 2) {
                routineInspectionEditor.putInt(
                    "power_body_stress",
                    5
                )
            } else if (dragRoutineInspectionList[i].dragContentIndex == 3) {
                routineInspectionEditor.putInt(
                    "water",
                    14
                )
            } else if (dragRoutineInspectionList[i].dragContentIndex == 4) {
                routineInspectionEditor.putInt(
                    "health",
                    15
                )
            }
        } else if (editType == 2) {
            if (dragSportAbilityList[i].dragContentIndex == 0) {
                sportAbilityEditor.putInt(
                    "max_vo_body_level",
                    7
                )
            } else if (dragSportAbilityList[i].dragContentIndex == 1) {
                sportAbilityEditor.putInt(
                    "training_load_body_age",
                    8
                )
            } else if (dragSportAbilityList[i].dragContentIndex == 2) {
                sportAbilityEditor.putInt(
                    "lt_grade_forecast",
                    9
                )
            } else if (dragSportAbilityList[i].dragContentIndex == 3) {
                sportAbilityEditor.putInt(
                    "training_status",
                    10
                )
            }
        }
    }

    /**
     * initRecycler runs before super.onResume and rebuilds both lists from storage on every
     * resume. As a result, moves that were not saved are discarded whenever the screen is resumed
     * again.
     */
    override fun onResume() {
        initRecycler()
        super.onResume()
    }
}
