/*
 * Consumes one element at a time inside a forEach and appends derived BrushItem objects to a
 * shared output list, with an AtomicInteger carrying order values from call to call. Kind 0, built
 * with a BrushLibraryDatabase, takes a BrushEnums value and, when no entry of names matches it,
 * loads that brush from app resources with an order 1000 below the previous one. Kind 1, built
 * with a BrushRepository, takes a BrushItem, copies its fields under a free name of the form "name
 * (i)", copies its folder's files into a new folder under the app files directory, and adds the
 * copy only if every file copy succeeded.
 */
package app.brush;

import android.content.Context;

import app.drawing.layers.ItemMatchPredicate;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushEnums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelHelper;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.StringIdCollector;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import common.CommonUtils;

public final class BrushEntryConsumer implements Consumer {
    /**
     * Holds a BrushLibraryDatabase for kind 0 or a BrushRepository for kind 1, and accept casts it
     * back according to kind.
     */
    public final Object source;
    /**
     * Shared by all accept calls of one forEach: kind 0 lowers it by 1000 for each added brush,
     * and kind 1 takes its current value and then increments it by one.
     */
    public final AtomicInteger order;
    /**
     * Kind 0 tests its entries with ItemMatchPredicate; kind 1 passes each entry to a
     * StringIdCollector built over the list of taken names.
     */
    public final ArrayList names;
    /**
     * Receives the created brushes; kind 1 also reads it back, so names given earlier in the same
     * pass count as taken.
     */
    public final List output;

    public BrushEntryConsumer(BrushRepository record, AtomicInteger resolver, ArrayList requests, ArrayList collector) {
        this.kind = 1;
        this.source = record;
        this.order = resolver;
        this.names = requests;
        this.output = collector;
    }

    public BrushEntryConsumer(BrushLibraryDatabase record, ArrayList requests, AtomicInteger resolver, ArrayList collector) {
        this.kind = 0;
        this.source = record;
        this.names = requests;
        this.order = resolver;
        this.output = collector;
    }

    public final int kind;

    @Override
    public final void accept(Object element) {
        int kind = this.kind;
        ArrayList names = this.names;
        List output = this.output;
        AtomicInteger order = this.order;
        Object source = this.source;

        switch (kind) {
            case 0:
                BrushLibraryDatabase owner = (BrushLibraryDatabase) source;
                BrushEnums brushEnum = (BrushEnums) element;

                // Only brushes that no entry of the list matches are added
                boolean exists = names.stream().noneMatch(
                        new ItemMatchPredicate(brushEnum, 1));

                // exists is true exactly when no entry matched, meaning the brush is missing and
                // has to be created.
                if (exists) {
                    try {
                        Context context = owner.context;
                        long id = brushEnum.getId();

                        BrushItem brush = BrushModelHelper.loadBrushFromResources(context, brushEnum.getJsonId(), brushEnum.getShapeId(), brushEnum.getGrainId());
                        // The enum's id replaces the id from the resource loader, so the inserted
                        // row uses the enum's id.
                        brush.id = id;

                        // Starting from 500, the first added brush gets -500 and the next gets
                        // -1500, so each added brush sorts before the starting order in an
                        // ascending order.
                        brush.order = order.addAndGet(-1000 );

                        output.add(brush);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;


            default:
                BrushItem original = (BrushItem) element;
                BrushRepository repo = (BrushRepository) source;
                String pController = BrushRepository.penFolderName;
                ArrayList<BrushItem> collector = (ArrayList<BrushItem>) output;

                // The counter is read before any file work, so each element uses up an order
                // number even when its copy later fails and it is not added.
                int currentOrder = order.getAndIncrement();
                BrushItem brush = new BrushItem();
                brush.id = original.id;
                brush.name = original.name;
                brush.originalBrushName = original.originalBrushName;
                brush.categoryName = original.categoryName;
                brush.originalCategoryName = original.originalCategoryName;
                brush.jsonPath = original.jsonPath;
                brush.shapeBitmapPath = original.shapeBitmapPath;
                brush.grainBitmapPath = original.grainBitmapPath;
                brush.sizeLevel = original.sizeLevel;
                brush.color = original.color;
                brush.colorAlphaLevel = original.colorAlphaLevel;
                brush.secondaryColor = original.secondaryColor;
                brush.isModified = original.isModified;
                brush.order = original.order;
                brush.isCustom = original.isCustom;
                brush.previewPath = original.previewPath;
                brush.brushInfo = original.brushInfo;
                brush.attributeInfo = original.attributeInfo;
                brush.selected = original.selected;
                brush.checked = original.checked;

                // baseDir is the folder that holds the source JSON; if jsonPath contains no "/",
                // lastIndexOf returns -1 and substring throws.
                String baseDir = brush.jsonPath.substring(0, brush.jsonPath.lastIndexOf("/"));
                // The target root is <filesDir>/Brush/<categoryName>, and the chosen unique name
                // is appended below it as a subfolder.
                String BrushCopyDir = ((Context) repo.contextRef.get()).getFilesDir()+ File.separator +"Brush" + File.separator + brush.categoryName;

                // 1. Get all existing brush names
                ArrayList<String> existingNames = new ArrayList<>();

                // Rebuilt for each element from names and the copies made so far.
                names.forEach(new StringIdCollector(existingNames, 1));
                for (BrushItem added : collector) {
                    existingNames.add(added.name);
                }
                // 2. Generate a unique name like: name (1), name (2), ...
                String uniqueName = "";
                // Tries suffixes 1 to 99: for "Pencil" with "Pencil (1)" taken, the result is
                // "Pencil (2)". If all 99 are taken, uniqueName stays "Pencil (99)" and
                // BrushCopyDir is not extended, so the files go straight into the category folder.
                for (int i = 1; i < 100; i++) {
                    String candidate = brush.name + " (" + i + ")";
                    // Assigned before the check, so the last candidate remains when no suffix is
                    // free.
                    uniqueName = candidate;
                    if (!existingNames.stream().anyMatch(name -> name.equals(candidate))) {
                        // The chosen name also becomes the name of the copy's folder.
                        BrushCopyDir =  CommonUtils.newStringBuilder(BrushCopyDir) + File.separator + uniqueName;
                        break;
                    }
                }
                brush.name = uniqueName;
                // Replaces the order copied from the original with the counter value read at the
                // start of this call.
                brush.order = currentOrder;


                boolean copyFailed = false;
                File fromFolder = new File(baseDir);
                // If the source folder is missing, nothing is copied, copyFailed stays false, and
                // the brush is still added with the original's file paths.
                if (fromFolder.exists()) {
                    File toFolder = new File(BrushCopyDir);

                    // Create folder if it doesn't exist
                    if (toFolder.exists() || toFolder.mkdirs()) {
                        // List all files inside the directory
                        String[] fileNames = fromFolder.list();
                        // File.list returns null when the path is not a directory or cannot be
                        // read; then no file is copied but the brush is still added.
                        if (fileNames != null) {
                            for (String fileName : fileNames) {
                                String fromPath = CommonUtils.newStringBuilder(baseDir) + File.separator + fileName;
                                String toPath =  BrushCopyDir + File.separator;
                                String newName;
                                // "json" is tested before "grain" and "shape", so a file whose
                                // name contains both, such as "shape.json", becomes
                                // "<uniqueName>.json".
                                if (fileName.contains("json")) {
                                    newName = toPath + uniqueName + ".json";
                                    brush.jsonPath = newName;
                                } else if (fileName.contains("grain")) {
                                    newName = toPath + uniqueName + "_grain.png";
                                    brush.grainBitmapPath = newName;
                                } else if (fileName.contains("shape")) {
                                    newName = toPath + uniqueName + "_shape.png";
                                    brush.shapeBitmapPath = newName;
                                } else {
                                    // Any other file keeps its own name inside the new folder.
                                    newName = toPath + fileName;

                                }

                                try {
                                    // Copy file using streams
                                    try (java.io.InputStream in = Files.newInputStream(Paths.get(fromPath));
                                         java.io.OutputStream out = Files.newOutputStream(Paths.get(newName))) {
                                        // Copies in 4096-byte chunks until read stops returning a
                                        // positive count.
                                        byte[] buffer = new byte[4096];
                                        int length;
                                        while ((length = in.read(buffer)) > 0) {
                                            out.write(buffer, 0, length);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure on one file does not stop the loop, and the
                                    // remaining files are still copied, but the flag keeps this
                                    // brush out of the collector.
                                    copyFailed = true;
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // 3. Add the copied brush to list with new order and name
                existingNames.add(uniqueName);
                // Added only when no file copy failed.
                if (!copyFailed) {
                    collector.add(brush);
                }
                return;
        }
    }
}
