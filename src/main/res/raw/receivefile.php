<?php
// Receives the file that the app sends as a multipart POST in the field "uploaded_file" and
// stores it under uploads/ beside this script. It answers one line of text: what it stored, or
// the error, with a status other than 200.
$folder = __DIR__ . '/uploads/';

if (!isset($_FILES['uploaded_file']) || $_FILES['uploaded_file']['error'] !== UPLOAD_ERR_OK) {
    http_response_code(400);
    echo "Error: no file was received\n";
    exit;
}

$name = basename($_FILES['uploaded_file']['name']);
if (!is_dir($folder)) {
    mkdir($folder, 0777, true);
}

if ($name === '' || !move_uploaded_file($_FILES['uploaded_file']['tmp_name'], $folder . $name)) {
    http_response_code(500);
    echo "Error: the file could not be stored\n";
    exit;
}

echo "The file " . $name . " (" . filesize($folder . $name) . " bytes) was stored in uploads/\n";
